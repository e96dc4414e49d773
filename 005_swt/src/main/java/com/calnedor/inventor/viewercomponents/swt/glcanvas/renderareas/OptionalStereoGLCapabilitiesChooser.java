/*
 * Chooses GL capabilities with JOGL's default chooser. If that throws a NativeWindowException for
 * a request that asks for stereo, it prints a warning and retries once on a copy with stereo
 * turned off. A failure when stereo was not requested is rethrown.
 */
package com.calnedor.inventor.viewercomponents.swt.glcanvas.renderareas;

import com.jogamp.nativewindow.CapabilitiesImmutable;
import com.jogamp.nativewindow.NativeWindowException;
import com.jogamp.opengl.DefaultGLCapabilitiesChooser;
import com.jogamp.opengl.GLCapabilities;

import java.util.List;

class OptionalStereoGLCapabilitiesChooser extends DefaultGLCapabilitiesChooser {

	@Override
	public int chooseCapabilities(CapabilitiesImmutable desired, List<? extends CapabilitiesImmutable> available, int windowSystemRecommendedChoice) {
		int chosen = -1;
		try {
			chosen = super.chooseCapabilities(desired, available, windowSystemRecommendedChoice);
		} catch (NativeWindowException e) {
			// Try without stereo
			GLCapabilities caps = (GLCapabilities)desired.cloneMutable();
			if(caps.getStereo()) {
				// Print a warning
				System.err.println("Could not enable stereo buffers");
				caps.setStereo(false);
				// An exception from this retry is not caught, so it reaches the caller.
				chosen = super.chooseCapabilities(caps, available, windowSystemRecommendedChoice);
			}
			else {
				// Rethrow error
				throw e;
			}
		}
		return chosen;
	}

}
