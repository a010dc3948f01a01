/*
 * Only names the asset BodyCardFragment loads and lists; with no arguments or state, it survives
 * recreation through its no-arg constructor.
 */
package com.fenvivio.architecturetest.mvvm.ui;

/**
 * The card of the exercises for the back of the body.
 */
public class BodyBackFragment extends BodyCardFragment {

    /**
     * The position is the card's place in the pager; the card does not need it.
     */
    public static BodyBackFragment newInstance(int position) {
        return new BodyBackFragment();
    }

    @Override
    protected String getAssetName() {
        return "body_back.json";
    }
}
