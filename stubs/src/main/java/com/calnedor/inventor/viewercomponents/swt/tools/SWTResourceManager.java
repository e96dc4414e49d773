/*
 * Stand-in for the calnedor toolkit's SWTResourceManager (the toolkit's own class cannot be had):
 * loads the images of the SWT viewer components from the class path, once each, and disposes of
 * them. An image that is not on the class path is none (null).
 */
package com.calnedor.inventor.viewercomponents.swt.tools;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class SWTResourceManager {

    private static final Map<String, Image> images = new HashMap<>();

    private SWTResourceManager() {
    }

    /** The image at that path of the class path, looked up from clazz; null if there is none. */
    public static synchronized Image getImage(Class<?> clazz, String path) {
        String key = clazz.getName() + '|' + path;
        Image image = images.get(key);
        if (image == null || image.isDisposed()) {
            image = null;
            try (InputStream in = clazz.getResourceAsStream(path)) {
                if (in != null) {
                    image = new Image(Display.getCurrent(), in);
                    images.put(key, image);
                }
            } catch (IOException | SWTException e) {
                image = null;
            }
        }
        return image;
    }

    /** Disposes of every image loaded. */
    public static synchronized void dispose() {
        for (Image image : images.values()) {
            image.dispose();
        }
        images.clear();
    }
}
