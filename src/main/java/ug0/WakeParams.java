package ug0;

import java.util.HashMap;

public class WakeParams {
        /**
         * Values are stored as given under string keys; toString shows this map's contents.
         */
        public HashMap params;
       
        public WakeParams() {
            params = new HashMap();
        }
        
        public void putString(String key, String value) {
        	params.put(key, value);
        }
        
        public void putInt(String key, int value) {
        	params.put(key, value);
        }
       
        public HashMap getParams() {
            return params;
        }
        public void setMicUse(boolean isUse){
        	  // Read back as "useMic"; false keeps the recorder from using the microphone.
        	  this.params.put(WakeParams.MIC_USE, isUse);
        }
        public void setDataPath(String path){
        	this.params.put(DATA_PATH, path);
        }
        public static final String CHANNELCONFIG = "channelConfig";
        public static final String MIC_USE = "useMic";
        public static final String DATA_PATH = "dataPath";
        public String toString(){
        	return params.toString();
        }
    }
