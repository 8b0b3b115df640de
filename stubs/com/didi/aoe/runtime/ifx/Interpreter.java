// Stand-in for the on-device AI engine's model interpreter (a native runtime): it is not here, so no model loads and a run is refused.
package com.didi.aoe.runtime.ifx;

import android.content.res.AssetManager;

import java.nio.ByteBuffer;

public class Interpreter {

    /** A model input or output: its shape. */
    public static class Tensor {
        private final int[] shape;

        public Tensor(int[] shape) {
            this.shape = shape;
        }

        public int[] shape() {
            return shape;
        }
    }

    public final String modelDir;
    public final String modelName;

    /** A model in a folder of the app's files. */
    public Interpreter(String modelDir, String modelName, int device, Object options) {
        this.modelDir = modelDir;
        this.modelName = modelName;
    }

    /** A model in the app's assets. */
    public Interpreter(AssetManager assets, String modelDir, String modelName, int device, Object options) {
        this(modelDir, modelName, device, options);
    }

    /** Loads the model: false, there is no runtime to load it into. */
    public boolean loadModel() {
        return false;
    }

    /** Sets the input image (resized and normalised to the model's size). */
    public void setImageInput(byte[] data, int width, int height, int inputWidth, int inputHeight, float[] mean, float[] std, int index) {
        throw new IllegalStateException("no model loaded: " + modelName);
    }

    /** Runs the model and writes its output to the buffer. */
    public void run(Object input, ByteBuffer output) {
        throw new IllegalStateException("no model loaded: " + modelName);
    }

    public Tensor getOutputTensor(int index) {
        throw new IllegalStateException("no model loaded: " + modelName);
    }

    /** Frees the model. */
    public void close() {
    }
}
