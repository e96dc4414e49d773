/*
 * Stand-in for the calnedor toolkit's SiRenderAreaStillSuperSampling (the toolkit's own interface
 * cannot be had): a render area that renders again, supersampled, once the scene stays still for
 * a delay (in milliseconds).
 */
package com.calnedor.inventor.viewercomponents;

public interface SiRenderAreaStillSuperSampling {

    void setStillSuperSamplingQuality(float quality);

    float getStillSuperSamplingQuality();

    void setStillSuperSamplingDelay(int delay);

    int getStillSuperSamplingDelay();
}
