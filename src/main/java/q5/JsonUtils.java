package q5;

import com.google.gson.Gson;

public class JsonUtils {

  /**
   * A new Gson instance is built on every call; a null or empty input yields null rather than an
   * exception.
   */
  public static <T> T fromJson(String json, Class<T> cls) {
    return new Gson().fromJson(json, cls);
  }
}
