/*
 * Loads the native libraries the binding needs, once, when this class is first initialized. Which
 * libraries load, and in what order, depends on the os.name system property and, on Windows, on a
 * debug preference. All loading goes through SoLockManager.loadLibrary inside a privileged action.
 * checkInit does nothing itself; calling it is how other classes force this initialization to
 * happen first.
 */
package com.calnedor.ivtune.internal;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.errors.SoLibraryError;
import com.calnedor.inventor.lock.SoLockManager;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class JniInitializer
{
    /**
     * Loads every native dependency before com.calnedor.ivtune itself, so when the binding
     * library loads, the libraries it links against are already in the process. Keep the order
     * within each branch: moving a dependency after a library that needs it may make that later
     * load fail.
     */
    private final static void loadLibrairies()
    {
        // The loads run under this code's own permissions, so a less privileged caller further up
        // the stack does not cause them to be refused when a security manager is active.
        AccessController.doPrivileged(new PrivilegedAction<Object>()
        {
            @Override
            public Object run()
            {
                // Only prefixes are tested: names starting with Mac or Windows pick those
                // branches, and every other system, for example Linux, takes the final branch.
                String str = System.getProperty("os.name");
                // Defaults to false; only the Windows branch reads it.
                boolean debugNativeLibraries
                        = SoPreferences.getBoolean(
                                "OIV_JAVA_LOAD_DEBUG_NATIVE_LIBRARIES", false);
                if (str.startsWith("Mac"))
                {
                    // On Mac the binding library is the only one loaded here; no dependency is
                    // loaded ahead of it.
                    SoLockManager.loadLibrary("com.calnedor.ivtune");
                }
                else if (str.startsWith("Windows"))
                {
                    // Both Windows lists hold the same 23 libraries in the same order, and the
                    // names differ only by the trailing d or D in the debug list. When editing one
                    // list, edit the other the same way.
                    if (debugNativeLibraries)
                    {
                        SoLockManager.loadLibrary("fei_hardCopyD");
                        SoLockManager.loadLibrary("Qt5Cored");
                        SoLockManager.loadLibrary("Qt5Guid");
                        SoLockManager.loadLibrary("Qt5Widgetsd");
                        SoLockManager.loadLibrary("Qt5Xmld");
                        SoLockManager.loadLibrary("Qt5Networkd");
                        SoLockManager.loadLibrary("Qt5Qmld");
                        SoLockManager.loadLibrary("Qt5QmlModelsd");
                        SoLockManager.loadLibrary("Qt5PrintSupportd");
                        SoLockManager.loadLibrary("Qt5Sqld");
                        SoLockManager.loadLibrary("Qt5Helpd");
                        SoLockManager.loadLibrary("Qt5Quickd");
                        SoLockManager.loadLibrary("Qt5QuickWidgetsd");
                        SoLockManager.loadLibrary("Qt5QuickTemplates2d");
                        SoLockManager.loadLibrary("Qt5QuickControls2d");
                        SoLockManager.loadLibrary("Qt5OpenGLd");
                        SoLockManager.loadLibrary("fei_inventor_ui_qtD");
                        SoLockManager.loadLibrary("fei_common_utilsd");
                        SoLockManager.loadLibrary("fei_common_modelsd");
                        SoLockManager.loadLibrary("fei_common_themed");
                        SoLockManager.loadLibrary("fei_common_componentsd");
                        SoLockManager.loadLibrary("fei_inventor_studioD");
                        SoLockManager.loadLibrary("com.calnedor.ivtuneD");
                    }
                    else
                    {
                        SoLockManager.loadLibrary("fei_hardCopy");
                        SoLockManager.loadLibrary("Qt5Core");
                        SoLockManager.loadLibrary("Qt5Gui");
                        SoLockManager.loadLibrary("Qt5Widgets");
                        SoLockManager.loadLibrary("Qt5Xml");
                        SoLockManager.loadLibrary("Qt5Network");
                        SoLockManager.loadLibrary("Qt5Qml");
                        SoLockManager.loadLibrary("Qt5QmlModels");
                        SoLockManager.loadLibrary("Qt5PrintSupport");
                        SoLockManager.loadLibrary("Qt5Sql");
                        SoLockManager.loadLibrary("Qt5Help");
                        SoLockManager.loadLibrary("Qt5Quick");
                        SoLockManager.loadLibrary("Qt5QuickWidgets");
                        SoLockManager.loadLibrary("Qt5QuickTemplates2");
                        SoLockManager.loadLibrary("Qt5QuickControls2");
                        SoLockManager.loadLibrary("Qt5OpenGL");
                        SoLockManager.loadLibrary("fei_inventor_ui_qt");
                        SoLockManager.loadLibrary("fei_common_utils");
                        SoLockManager.loadLibrary("fei_common_models");
                        SoLockManager.loadLibrary("fei_common_theme");
                        SoLockManager.loadLibrary("fei_common_components");
                        SoLockManager.loadLibrary("fei_inventor_studio");
                        SoLockManager.loadLibrary("com.calnedor.ivtune");
                    }
                }
                else
                {
                    // This list differs from the Windows one: it adds the X11 extras, the xt and
                    // viewer component libraries and the periodic table library, and it leaves out
                    // several of the Qt modules.
                    SoLockManager.loadLibrary("fei_hardCopy");
                    SoLockManager.loadLibrary("Qt5PrintSupport");
                    SoLockManager.loadLibrary("fei_inventor_ui_xt");
                    SoLockManager.loadLibrary("fei_inventor_ViewerComponents");
                    SoLockManager.loadLibrary("Qt5OpenGL");
                    SoLockManager.loadLibrary("Qt5QuickWidgets");
                    SoLockManager.loadLibrary("fei_inventor_QtViewerComponents");
                    SoLockManager.loadLibrary("Qt5Xml");
                    SoLockManager.loadLibrary("Qt5X11Extras");
                    SoLockManager.loadLibrary("fei_inventor_ui_qt");
                    SoLockManager.loadLibrary("Qt5Help");
                    SoLockManager.loadLibrary("Qt5QuickControls2");
                    SoLockManager.loadLibrary("fei_common_utils");
                    SoLockManager.loadLibrary("fei_common_theme");
                    SoLockManager.loadLibrary("fei_common_models");
                    SoLockManager.loadLibrary("fei_common_components");
                    SoLockManager.loadLibrary("fei_common_periodic_table");
                    // One guard covers both notification loads, so if the core library is missing
                    // the gui library is not attempted either. A failure whose message names any
                    // other library is rethrown and stops the whole sequence.
                    try
                    {
                        SoLockManager.loadLibrary("fei_common_notification_system_core");
                        SoLockManager.loadLibrary("fei_common_notification_system_gui");
                    }
                    catch (SoLibraryError err)
                    {
                        // The notification system libraries may be absent
                        if (!err.getMessage().startsWith("no fei_common_notification"))
                            throw err;
                    }

                    // Runs whether or not the notification libraries loaded, so the studio library
                    // and the binding library are still loaded last.
                    SoLockManager.loadLibrary("fei_inventor_studio");
                    SoLockManager.loadLibrary("com.calnedor.ivtune");
                }

                // The privileged action's result is ignored by the caller, so null is enough.
                return null;
            }
        });
    }

    /**
     * The empty body is deliberate: any call forces class initialization and so the static block.
     * Later calls cost nothing because initialization happens only once.
     */
    public static void checkInit()
    {}

    static
    {
        // If a load throws here, class initialization fails with ExceptionInInitializerError.
        // Later uses of the class in the same class loader then get NoClassDefFoundError instead
        // of a retry.
        loadLibrairies();
    }
}
