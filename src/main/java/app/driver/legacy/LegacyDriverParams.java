package app.driver.legacy;

/**
 * Each field is stored in the inherited parameter map under a key equal to its name, and getters
 * cast the stored value back to String.
 */
public class LegacyDriverParams extends ParamHolder {
  public String getErrTag() {
    return (java.lang.String)getParam("errTag");
  }

  public void setEtc(String etc) {
    putParam("etc", etc);
  }

  public void setEt(String et) {
    putParam("et", et);
  }

  public String getEt() {
    return (java.lang.String)getParam("et");
  }

  public String getEl() {
    return (java.lang.String)getParam("el");
  }

  public String getEtc() {
    return (java.lang.String)getParam("etc");
  }

  public void setErrTag(String errTag) {
    putParam("errTag", errTag);
  }

  public void setEl(String el) {
    putParam("el", el);
  }
}
