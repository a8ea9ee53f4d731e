package com.syvibex.mproduct.Base.BaseMVP.BaseModel;

/**
 * Model base: a model calls the Api classes and hands each result to the caller's callback.
 * The model is created by its presenter (see BasePresenter).
 */
public abstract class AbstractBaseModel {

    /**
     * Result of one model request: S the success data, F the error type of the api family.
     */
    public interface ModelCallback<S, F> {
        void modelSuccess(S successData);

        void modelFail(F failData);
    }
}
