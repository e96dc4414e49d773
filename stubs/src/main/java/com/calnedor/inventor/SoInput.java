/*
 * Stand-in for the calnedor toolkit's SoInput (the toolkit's own class cannot be had): the input
 * that the repo's SoDB reads a scene from. openFile expands $OIVJHOME (read through
 * SoPreferences), looks a relative name up in the current directory then in the directories
 * added with addDirectoryFirst, and stores the path found as the engine object's property
 * "FileName", which the stand-in engine's reads open.
 */
package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.internal.NativeStandIn;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoInput extends Inventor {

    private static final List<String> directories = new CopyOnWriteArrayList<>();

    protected SoInput(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoInput() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoInput.class));
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }

    /** Adds a directory to search first for the files opened by name. */
    public static void addDirectoryFirst(String dirName) {
        directories.add(0, expand(dirName));
    }

    /** Opens the named file; false if it does not exist. */
    public boolean openFile(String fileName) {
        String path = expand(fileName);
        File file = new File(path);
        if (!file.isAbsolute() && !file.isFile()) {
            for (String dir : directories) {
                File candidate = new File(dir, path);
                if (candidate.isFile()) {
                    file = candidate;
                    break;
                }
            }
        }
        NativeStandIn.object(getNativeResourceHandle()).props.put("FileName", file.getPath());
        NativeStandIn.object(getNativeResourceHandle()).props.remove("AtEnd");
        return file.isFile();
    }

    /** Opens a file: URL as a file; other URLs cannot be opened. */
    public boolean openURL(URL url) {
        if (url == null || !"file".equals(url.getProtocol())) {
            return false;
        }
        try {
            return openFile(new File(url.toURI()).getPath());
        } catch (URISyntaxException | IllegalArgumentException e) {
            return openFile(url.getPath());
        }
    }

    public void closeFile() {
        NativeStandIn.object(getNativeResourceHandle()).props.remove("FileName");
    }

    private static String expand(String name) {
        if (name == null) {
            return "";
        }
        String home = SoPreferences.getValue("OIVJHOME");
        return home == null ? name : name.replace("${OIVJHOME}", home).replace("$OIVJHOME", home);
    }
}
