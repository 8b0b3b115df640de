package prefetch;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stream that opens the HTTP request lazily, on the first read() rather than at construction.
 */
@Deprecated
public class PrefetchInputStream extends InputStream {
   public Map<String,String> headers;
   public boolean shouldFetch = true;
   public String url;
   public RecordingInputStream delegate;
   public PrefetchInputStream(String url,Map<String,String> headers){
      this.url = url;
      this.headers = headers;
   }

   @Override
   public void close() throws IOException {
      super.close();
      if(delegate != null) {
         delegate.close();
      }
   }

   /**
    * A connect() result of 0 is treated as success. Any other result, or a status other than 200,
    * clears shouldFetch so the request is never retried.
    */
   public final void fetch() {
      final HttpRequest response = new HttpRequest(url,headers);
      if(0 == response.connect()) {
         if (HttpURLConnection.HTTP_OK == response.getResponseCode()) {
            final String contentType = response.getHeader("Content-Type");
            response.getResponseHeaders();
            delegate = new RecordingInputStream(response.getInputStream());

            delegate.setListener(new RecordingInputStream.Listener() {
               @Override
               public void onComplete(boolean success, ByteArrayOutputStream outputStream) {
                  // The connection is dropped two seconds after the body completes, and only when
                  // a Content-Type header was present.
                  if(!TextUtils.isEmpty(contentType)) {
                     String type = contentType.split(";")[0];
                     TaskScheduler.Instance.schedule(new Runnable() {
                        @Override
                        public void run() {
                           response.disconnect();
                        }
                     }, 2L, TimeUnit.SECONDS);
                  }
               }
            });
         } else {
            shouldFetch = false;
         }
      } else {
         shouldFetch = false;
      }
   }

   @Override
   public int read() throws IOException {
      // The request is made at most once. After a failure, every read reports end of stream (-1).
      if(delegate == null && shouldFetch) {
         fetch();
      }
      return delegate!=null?delegate.read():-1;
   }
}
