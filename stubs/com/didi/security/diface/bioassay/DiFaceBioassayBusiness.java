// Stand-in for the face SDK's liveness (bioassay) business of the OneSDK flow.
package com.didi.security.diface.bioassay;

import com.didi.safety.onesdk.business.OneSdkBusiness;

public class DiFaceBioassayBusiness extends OneSdkBusiness {
}
