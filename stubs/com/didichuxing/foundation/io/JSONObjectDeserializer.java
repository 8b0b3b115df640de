// Stand-in for the RPC framework's deserializer giving the body as an org.json object.
package com.didichuxing.foundation.io;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

public class JSONObjectDeserializer implements Deserializer<JSONObject> {
    @Override
    public JSONObject deserialize(InputStream in) throws IOException {
        String text = new StringDeserializer().deserialize(in);
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
