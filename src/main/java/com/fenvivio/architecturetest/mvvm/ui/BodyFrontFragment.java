/*
 * Only names the asset BodyCardFragment loads and lists; with no arguments or state, it survives
 * recreation through its no-arg constructor.
 */
package com.fenvivio.architecturetest.mvvm.ui;

/**
 * The card of the exercises for the front of the body.
 */
public class BodyFrontFragment extends BodyCardFragment {

    /**
     * The position is the card's place in the pager; the card does not need it.
     */
    public static BodyFrontFragment newInstance(int position) {
        return new BodyFrontFragment();
    }

    @Override
    protected String getAssetName() {
        return "body_front.json";
    }
}
