// Stand-in for com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController (the auto image
// slider library): only its listener for taps on the page indicator, which SliderView calls.
package com.smarteist.autoimageslider.IndicatorView.draw.controller;

public class DrawController {

    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
