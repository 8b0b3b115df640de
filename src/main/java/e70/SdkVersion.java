package e70;

public class SdkVersion {

	 /**
	  * Fixed version string, the same on every call.
	  */
	 public static String getVersion() {
		   return "10.3.7";
	   }
}
