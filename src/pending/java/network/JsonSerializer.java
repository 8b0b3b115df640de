package network;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonSerializer extends com.didichuxing.foundation.io.AbstractSerializer<Object> {

    @Override
    public InputStream serialize(Object body) throws IOException{
        String srcString = new Gson().toJson(body);
        String content = RequestSigner.sign(srcString);
        return new ByteArrayInputStream(content.getBytes());
    }
}
