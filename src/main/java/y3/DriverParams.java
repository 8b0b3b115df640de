package y3;

import com.didi.hawiinav.v2.pb.order_route_api_proto.SourceType;
import com.didi.navi.outer.json.DriverRouteParamReq;

public class DriverParams {
  public String ticket = "";
  public String extraInfo = "";
  public String userId = "";
  public String didiVersion = "";
  public String cityId = "";
  public int bizType = 0;
  public String dispatchId = "";
  public String dispatchType = "";
  public String extraTag = "";
  public int source;
  public SourceType sourceType;

  /**
   * Maps the request's numeric source type to the route-API enum: 0 and unknown values give
   * SourceTypeDefault, 1 Hxz, 2 Honghu, 3 Tripcloud, 4 KeQi.
   */
  public static SourceType convertSourceType(DriverRouteParamReq.DriverSourceType type) {
    SourceType driverSourceType;
    // Calling getValue on a null type throws, so both constructors that take a type need a
    // non-null one.
    switch (type.getValue()) {
      case 1:
        driverSourceType = SourceType.SourceTypeHxz;
        break;
      case 0:
        driverSourceType = SourceType.SourceTypeDefault;
        break;
      case 3:
        driverSourceType = SourceType.SourceTypeTripcloud;
        break;
      case 2:
        driverSourceType = SourceType.SourceTypeHonghu;
        break;
      case 4:
        driverSourceType = SourceType.SouceTypeKeQi;
        break;
      default:
        driverSourceType = SourceType.SourceTypeDefault;
        break;
    }
    return driverSourceType;
  }

  public SourceType getSourceType() {
    return this.sourceType;
  }

  public void setExtraTag(String extraTag) {
    this.extraTag = extraTag;
  }

  public void setTicket(String ticket) {
    this.ticket = ticket;
  }

  public int getBizType() {
    return this.bizType;
  }

  /**
   * Always returns an empty string, regardless of any field.
   */
  public String getBlank() {
    return "";
  }

  public void setBizType(int bizType) {
    this.bizType = bizType;
  }

  public String getUserId() {
    return this.userId;
  }

  public void setSource(int source) {
    this.source = source;
  }

  public void setDispatchType(String dispatchType) {
    this.dispatchType = dispatchType;
  }

  public void setDidiVersion(String didiVersion) {
    this.didiVersion = didiVersion;
  }

  public String getDispatchId() {
    return this.dispatchId;
  }

  public String getCityId() {
    return this.cityId;
  }

  public void setCityId(String cityId) {
    this.cityId = cityId;
  }

  public int getSource() {
    return this.source;
  }

  public void setExtraInfo(String extraInfo) {
    this.extraInfo = extraInfo;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getTicket() {
    return this.ticket;
  }

  public void setDispatchId(String dispatchId) {
    this.dispatchId = dispatchId;
  }

  public String getExtraTag() {
    return this.extraTag;
  }

  public String getDispatchType() {
    return this.dispatchType;
  }

  public String getDidiVersion() {
    return this.didiVersion;
  }

  @Override
  public String toString() {
    // extraInfo and extraTag are never printed here, and dispatchType is printed without quotes,
    // unlike the other strings.
    return "DriverParams{ticket='" + this.ticket + '\'' + ", userId='" + this.userId + '\'' + ", didiVersion='" + this.didiVersion + '\'' + ", cityId='" + this.cityId + '\'' + ", bizType=" + this.bizType + ", source=" + this.source + ", dispatchId='" + this.dispatchId + '\'' + ", dispatchType=" + this.dispatchType + ", sourceType=" + this.sourceType + '}';
  }

  /**
   * extraTag keeps its empty-string default here, and sourceType is always derived from type,
   * never passed directly.
   */
  public DriverParams(String ticket, String extraInfo, String userId, String didiVersion, String cityId, int bizType, int source, String dispatchId, String dispatchType, DriverRouteParamReq.DriverSourceType type) {
    this.ticket = ticket;
    this.extraInfo = extraInfo;
    this.userId = userId;
    this.didiVersion = didiVersion;
    this.cityId = cityId;
    this.bizType = bizType;
    this.source = source;
    this.dispatchId = dispatchId;
    this.dispatchType = dispatchType;
    this.sourceType = convertSourceType(type);
  }

  public DriverParams(String ticket, String extraInfo, String userId, String didiVersion, String cityId, int bizType, int source, String dispatchId, String dispatchType, String extraTag, DriverRouteParamReq.DriverSourceType type) {
    this.ticket = ticket;
    this.extraInfo = extraInfo;
    this.userId = userId;
    this.didiVersion = didiVersion;
    this.cityId = cityId;
    this.bizType = bizType;
    this.source = source;
    this.dispatchId = dispatchId;
    this.dispatchType = dispatchType;
    this.extraTag = extraTag;
    this.sourceType = convertSourceType(type);
  }

  /**
   * With this constructor, sourceType stays null until set, so getSourceType returns null and
   * toString prints "null"; source stays 0.
   */
  public DriverParams() {
  }
}
