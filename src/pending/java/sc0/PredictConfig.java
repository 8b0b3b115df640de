package sc0;

import model.PredictModel;

public class PredictConfig {

    public PredictModel model;
    public int predictType;

    /**
     * Stores the given model as it is, with no null check.
     */
    public PredictConfig(PredictModel pmodel, int ptype)
    {
        model = pmodel;
        predictType =ptype;
    }

}
