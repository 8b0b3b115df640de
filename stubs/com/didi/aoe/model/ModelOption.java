// Stand-in for the on-device AI engine's model description, as read from a model's model.config (JSON).
package com.didi.aoe.model;

import android.text.TextUtils;

public class ModelOption {
    /** Where the model files are: "updated" for a downloaded copy, else the app's assets. */
    private String source;
    private String modelDir;
    private String modelName;
    private String version;
    /** MD5 of the model file. */
    private String sign;
    /** Use only the bundled model, never look for a download. */
    private boolean localOnly;
    /** The bundled config may take part in the choice against a downloaded one. */
    private boolean contained;

    public String getSource() {
        return source;
    }

    public String getModelDir() {
        return modelDir;
    }

    public String getModelName() {
        return modelName;
    }

    public String getVersion() {
        return version;
    }

    public String getSign() {
        return sign;
    }

    public boolean isLocalOnly() {
        return localOnly;
    }

    public boolean isContained() {
        return contained;
    }

    /** A config is usable when it names the model, its folder and its version. */
    public boolean valid() {
        return !TextUtils.isEmpty(modelDir) && !TextUtils.isEmpty(modelName) && !TextUtils.isEmpty(version);
    }

    @Override
    public String toString() {
        return "ModelOption{source=" + source + ", modelDir=" + modelDir + ", modelName=" + modelName
                + ", version=" + version + ", sign=" + sign + ", localOnly=" + localOnly + ", contained=" + contained + "}";
    }
}
