// Stand-in for com.smarteist.autoimageslider.SliderAnimations (the auto image slider library): the page
// transition asked for. The stand-in SliderView changes pages without an animation.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    CUBEINROTATIONTRANSFORMATION
}
