/*
 * Stand-in for the calnedor toolkit's native engine (the renderer with its scene database, the
 * volume, mesh and image engines), which cannot be had. stubs/native/standin.c binds every
 * native method of the toolkit's classes to call() below. The engine keeps a table
 * handle -> engine object (its type, a property map, its children) and answers by the
 * method's name; rendering, picking, GPU and licence work do nothing.
 */
package com.calnedor.internal;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.draggers.SoDragger;
import com.calnedor.inventor.errors.SoError;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoMField;
import com.calnedor.inventor.nodekits.SoBaseKit;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.ldm.converters.SoConverter;
import com.calnedor.ldm.converters.SoConverterParameters;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NativeStandIn {

    /** An object of the engine: its type, its properties and its children's handles. */
    public static final class EngineObject {
        public final Class<?> type;
        public final Map<String, Object> props = new HashMap<>();
        public final List<Long> children = new ArrayList<>();
        final Map<String, Long> fields = new HashMap<>();

        EngineObject(Class<?> type) {
            this.type = type;
        }

        /** The handle of this object's field of that name, or null. */
        public synchronized Long fieldHandle(String name) {
            return fields.get(name);
        }
    }

    private static final Pattern ACCESSOR = Pattern.compile("^(set|get|is)([A-Z0-9_]\\w*?)(Impl|Native|Nativ)?\\d*$");
    private static final Pattern CHILDREN = Pattern.compile(
            "^(addChild|insertChild|getChild|getNumChildren|findChild|removeChild|replaceChild|removeAllChildren)(Impl)?\\d*$");
    private static final Pattern VALUES = Pattern.compile(
            "^(set1Value|set1HSVValue|setValue|setHSVValue|setValues|getValueAt|getValues|find)Impl\\d*$");
    private static final Pattern SHADER = Pattern.compile("^(set|get)(\\w+Shader)Impl$");
    private static final Pattern ENUM_GETTER = Pattern.compile("^get\\w*Native$");

    private static final Map<String, String> READS = Map.of(
            "readAllImpl", "com.calnedor.inventor.nodes.SoSeparator",
            "readNodeImpl", "com.calnedor.inventor.nodes.SoSeparator",
            "readImpl", "com.calnedor.inventor.nodes.SoSeparator",
            "readPathImpl", "com.calnedor.inventor.SoPath");

    private static final Map<Long, EngineObject> objects = new HashMap<>();
    private static final Map<Class<?>, EngineObject> classObjects = new HashMap<>();
    private static final Map<Class<?>, Integer> enumCounters = new HashMap<>();
    private static long nextHandle = 0x10000;
    private static boolean bound = false;

    private NativeStandIn() {}

    /** A new engine object of the given type; its handle. */
    public static synchronized long create(Class<?> type) {
        long handle = nextHandle;
        nextHandle += 16;
        objects.put(handle, new EngineObject(type));
        return handle;
    }

    /** The engine object of a handle, or null for a handle the engine does not hold. */
    public static synchronized EngineObject object(long handle) {
        return objects.get(handle);
    }

    public static synchronized Class<?> typeOf(long handle) {
        EngineObject o = objects.get(handle);
        return o != null ? o.type : null;
    }

    /** The handle of a container's field, the same for the same name. */
    public static synchronized long field(long containerHandle, String name) {
        EngineObject container = objects.get(containerHandle);
        if (container == null) {
            return create(null);
        }
        Long handle = container.fields.get(name);
        if (handle == null) {
            handle = create(null);
            container.fields.put(name, handle);
        }
        return handle;
    }

    static native void register(Class<?> owner, String name, String signature, boolean isStatic);

    /** Called once by the native library when it is loaded: binds every native method. */
    static synchronized void bindAll() throws Exception {
        if (bound) {
            return;
        }
        bound = true;
        ClassLoader loader = NativeStandIn.class.getClassLoader();
        List<String> names = new ArrayList<>();
        Enumeration<URL> roots = loader.getResources("com/calnedor");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if (root.getProtocol().equals("file")) {
                File dir = new File(root.toURI()).getParentFile().getParentFile();
                listClasses(dir, new File(root.toURI()), names);
            } else if (root.getProtocol().equals("jar")) {
                try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                        String entry = e.nextElement().getName();
                        if (entry.startsWith("com/calnedor/") && entry.endsWith(".class")) {
                            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        for (String name : names) {
            try {
                Class<?> cls = Class.forName(name, false, loader);
                if (cls == NativeStandIn.class) {
                    continue;
                }
                for (Method m : cls.getDeclaredMethods()) {
                    if (Modifier.isNative(m.getModifiers())) {
                        register(cls, m.getName(), signature(m), Modifier.isStatic(m.getModifiers()));
                    }
                }
            } catch (Throwable e) {
                // a class whose types are not all on the class path has no native to bind here
            }
        }
    }

    private static void listClasses(File base, File dir, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                listClasses(base, f, names);
            } else if (f.getName().endsWith(".class")) {
                String path = base.toURI().relativize(f.toURI()).getPath();
                names.add(path.substring(0, path.length() - 6).replace('/', '.'));
            }
        }
    }

    private static String signature(Method m) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> p : m.getParameterTypes()) {
            sb.append(p.descriptorString());
        }
        return sb.append(')').append(m.getReturnType().descriptorString()).toString();
    }

    /** Every bound native method ends here. */
    static synchronized Object call(Class<?> owner, String name, String signature, Object self, Object[] args) {
        String ret = signature.substring(signature.indexOf(')') + 1);
        return convert(dispatch(owner, name, ret, args), ret);
    }

    private static Object dispatch(Class<?> owner, String name, String ret, Object[] args) {
        // an enum constant: the next value of a counter per enum class
        if (args.length == 0 && ret.equals("I") && ENUM_GETTER.matcher(name).matches()) {
            int value = enumCounters.merge(owner, 1, Integer::sum) - 1;
            // velmeto ldmConverter, whose exit status is the converter's result: CVT_NO_ERROR is 0
            // (CVT_FINISHED_WITH_WARNINGS, declared before it, 1), the errors 2, 3…
            if (owner == SoConverter.ConverterErrors.class && value < 2) {
                value = 1 - value;
            }
            // remote services: a service's extensions and security protocols are bit flags, combined
            // in one int by its settings
            if (owner == com.calnedor.braromex.rendering.ServiceSettings.Extensions.class
                    || owner == com.calnedor.braromex.rendering.ServiceSettings.SecurityProtocols.class) {
                value = 1 << value;
            }
            return value;
        }
        if (owner.getSimpleName().equals("SbViewportRegion")) {
            Object region = viewportRegion(name, ret, args);
            if (region != NOT_HANDLED) {
                return region;
            }
        }
        if (name.equals("renderToFileImpl") && owner.getSimpleName().equals("SoOffscreenRenderArea")) {
            return renderToFile(objects.get((Long) args[0]), (String) args[1]);
        }
        // a constructor: a new engine object of the owner's type
        if (ret.equals("J") && (name.startsWith("ctor") || name.contains("Ctor"))) {
            long handle = create(owner);
            // a camera interactor keeps the camera it moves (the viewers' SceneInteractor needs it)
            if (owner.getSimpleName().equals("SoCameraInteractor") && args.length == 1) {
                objects.get(handle).props.put("Camera", args[0]);
            }
            // velmeto (amplitudeVelocity, volRend): a transfer function's actualColorMap, the
            // colour map in use that the demos edit, has its 256 RGBA entries; their values are the
            // engine's predefined tables, zero here
            if (owner.getSimpleName().equals("SoTransferFunction")) {
                ObjectManager.getManagedObjectFor(SoMFFloat.class, field(handle, "actualColorMap"))
                        .setValues(0, new float[256 * 4]);
            }
            return handle;
        }
        if (name.equals("getNewInstanceImpl") && owner.getSimpleName().equals("SoCameraInteractor")) {
            return dispatch(owner, "ctorImpl", ret, args);
        }
        EngineObject self = args.length > 0 && args[0] instanceof Long ? objects.get((Long) args[0]) : null;
        if (owner.getPackageName().equals("com.calnedor.braromex.rendering")) {
            Object remote = RemoteRenderingStandIn.call(owner, name, self, args);
            if (remote != RemoteRenderingStandIn.NOT_HANDLED) {
                return remote;
            }
        }
        if (self != null && SoMField.class.isAssignableFrom(owner)) {
            Matcher values = VALUES.matcher(name);
            if (values.matches()) {
                Object result = multipleValues(self, values.group(1), args, ret);
                // mentor attachEditor: the field tells of a change, as the other fields do (node
                // sensors follow a material's colours)
                SoField field = ObjectManager.getManagedObjectFor(SoField.class, (Long) args[0]);
                if (values.group(1).startsWith("set") && field != null) {
                    field.touch();
                }
                return result;
            }
        }
        // mentor editors, sliderBox, customize: a kit's parts set from their text
        if ((name.equals("setImpl") || name.equals("setImpl1")) && owner == SoBaseKit.class && self != null) {
            return setParts(ObjectManager.getManagedObjectFor(SoBaseKit.class, (Long) args[0]), args);
        }
        // medical volumePickingGPU and MedicalHelper.readFile, velmeto editingPicking: the error
        // handler writes the message on the console
        if (name.equals("postImpl") && owner == SoError.class) {
            System.err.println(args[0]);
            return null;
        }
        // brivilix/mesh meshViewer: each dataset's tree node copies that dataset's group of data
        // mapping and iso values
        if (name.equals("copyImpl") && self != null && SoNode.class.isAssignableFrom(owner)) {
            return copyNode((Long) args[0]);
        }
        Matcher children = CHILDREN.matcher(name);
        if (children.matches() && self != null) {
            return children(self, children.group(1), args);
        }
        // velmeto ldmConverter: the converter's command line and its checks of it
        if ((name.equals("createImpl") || name.equals("createImpl2")) && owner == SoConverterParameters.class) {
            return converterParameters((String[]) args[1]);
        }
        if (name.equals("convertImpl") && owner == SoConverter.class) {
            return convertVolume(args[1] instanceof Long ? objects.get((Long) args[1]) : null);
        }
        // velmeto amplitudeVelocity: a dragger's geometry part ("boxGeom"), which the caller may
        // make if needed, is a separator kept by the dragger (the kits' catalogs are the engine's)
        if (name.equals("getPartImpl") && self != null && args[1] instanceof String
                && ((String) args[1]).endsWith("Geom") && Boolean.TRUE.equals(args[2])
                && self.type != null && SoDragger.class.isAssignableFrom(self.type)) {
            return self.props.computeIfAbsent("Part." + args[1], k -> create(SoSeparator.class));
        }
        // the last object of that name (velmeto editingPicking reads its scene at each start)
        if (name.equals("getByNameImpl") && args.length == 1) {
            long found = 0L;
            for (Map.Entry<Long, EngineObject> e : objects.entrySet()) {
                if (args[0] != null && args[0].equals(e.getValue().props.get("Name"))) {
                    found = Math.max(found, e.getKey());
                }
            }
            return found;
        }
        if ((name.equals("processEventImpl") || name.equals("processEventsImpl")) && self != null) {
            return processEvents(self, args[1]);
        }
        if (READS.containsKey(name) && owner.getSimpleName().equals("SoDB")) {
            return read(self, READS.get(name), args);
        }
        Matcher shader = SHADER.matcher(name);
        if (shader.matches() && self != null && owner.getSimpleName().equals("SoShaderProgram")) {
            return shader(self, shader.group(1), shader.group(2), args);
        }
        Matcher accessor = ACCESSOR.matcher(name);
        if (accessor.matches()) {
            EngineObject target = self != null ? self : classObjects.computeIfAbsent(owner, EngineObject::new);
            int first = self != null ? 1 : 0;
            return accessor.group(1).equals("set")
                    ? set(target, accessor.group(2), args, first)
                    : get(target, accessor.group(2), args, first, ret);
        }
        return null;
    }

    private static final Pattern KIT_PART = Pattern.compile("\\s*([\\w.]+)\\s*\\{([^{}]*)\\}\\s*");

    /**
     * A kit's set("part { fields } part { fields }…") or set("part", "fields"): each part made if
     * needed, as getPart(name, true) does, and its fields set from their text. False if the text
     * does not read so or a part or field does not take it.
     */
    private static boolean setParts(SoBaseKit kit, Object[] args) {
        if (args.length == 3) {
            SoNode part = kit != null ? kit.getPart((String) args[1], true) : null;
            return part != null && part.set((String) args[2]);
        }
        String text = (String) args[1];
        Matcher m = KIT_PART.matcher(text);
        boolean done = kit != null;
        int end = 0;
        while (done && end < text.length() && m.region(end, text.length()).lookingAt()) {
            SoNode part = kit.getPart(m.group(1), true);
            done = part != null && part.set(m.group(2));
            end = m.end();
        }
        return done && end == text.length();
    }

    /**
     * A render area's or scene manager's events: an SoHandleEventAction applied to its scene
     * graph delivers each (the viewers' interactions and the demos' event callbacks need it).
     */
    private static Object processEvents(EngineObject area, Object events) {
        Object root = area.props.get("SceneGraph");
        if (!(root instanceof Long)) {
            return false;
        }
        long[] handles = events instanceof long[] ? (long[]) events : new long[] {(Long) events};
        Object size = area.props.get("Size");
        short width = size instanceof int[] ? (short) ((int[]) size)[0] : 1;
        short height = size instanceof int[] ? (short) ((int[]) size)[1] : 1;
        long rootHandle = (Long) root;
        boolean handled = false;
        for (long handle : handles) {
            SoNode node = ObjectManager.getManagedObjectFor(SoNode.class, rootHandle);
            SoEvent event = ObjectManager.getManagedObjectFor(SoEvent.class, handle);
            if (node == null || event == null) {
                continue;
            }
            SoHandleEventAction action = new SoHandleEventAction(new SbViewportRegion(width, height));
            action.setEvent(event);
            action.apply(node);
            handled |= action.isHandled();
        }
        return handled;
    }

    private static final Object NOT_HANDLED = new Object();

    /**
     * A viewport region keeps its window size (the viewers' events and the offscreen rendering
     * need it); its viewport is the whole window.
     */
    private static Object viewportRegion(String name, String ret, Object[] args) {
        if (name.startsWith("ctor")) {
            long handle = create(SbViewportRegion.class);
            int[] size = {1, 1};
            if (args.length == 3) {
                size = new int[] {(Short) args[0], (Short) args[1]};
            } else if (args.length == 2) {
                size = sizeOf(args[0]);
            } else if (args.length == 1 && objects.get((Long) args[0]) != null) {
                size = ((int[]) objects.get((Long) args[0]).props.getOrDefault("WindowSize", size)).clone();
            }
            objects.get(handle).props.put("WindowSize", size);
            return handle;
        }
        EngineObject region = args.length > 0 && args[0] instanceof Long ? objects.get((Long) args[0]) : null;
        if (region == null) {
            return NOT_HANDLED;
        }
        int[] size = (int[]) region.props.computeIfAbsent("WindowSize", k -> new int[] {1, 1});
        if (name.startsWith("setWindowSize")) {
            region.props.put("WindowSize", args.length == 3 ? new int[] {(Short) args[1], (Short) args[2]} : sizeOf(args[1]));
            return null;
        }
        if (name.equals("setValueImpl") && objects.get((Long) args[1]) != null) {
            region.props.put("WindowSize", ((int[]) objects.get((Long) args[1]).props.getOrDefault("WindowSize", size)).clone());
            return null;
        }
        if (name.startsWith("getWindowSize") || name.startsWith("getViewportSizePixels")) {
            fill(args[1], size);
            return null;
        }
        if (name.equals("getViewportSizeImpl")) {
            fill(args[1], new float[] {1, 1});
            return null;
        }
        if (name.equals("getViewportAspectRatioImpl")) {
            return (float) size[0] / size[1];
        }
        return NOT_HANDLED;
    }

    private static int[] sizeOf(Object array) {
        int[] size = new int[2];
        fill(size, array);
        return size;
    }

    /**
     * An offscreen render area writes its image file, of its viewport's size, in the format its
     * name ends with; the stand-in renderer draws nothing into it.
     */
    private static boolean renderToFile(EngineObject area, String fileName) {
        Object region = area != null ? area.props.get("ViewportRegion") : null;
        EngineObject viewport = region instanceof Long ? objects.get((Long) region) : null;
        int[] size = viewport != null ? (int[]) viewport.props.getOrDefault("WindowSize", new int[] {1, 1}) : new int[] {1, 1};
        int width = Math.max(1, size[0]);
        int height = Math.max(1, size[1]);
        String format = fileName.substring(fileName.lastIndexOf('.') + 1).toUpperCase();
        try (java.io.OutputStream out = new java.io.FileOutputStream(fileName)) {
            if (format.equals("PS")) {
                out.write(("%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 " + width + " " + height + "\n0 setgray 0 0 "
                        + width + " " + height + " rectfill\nshowpage\n").getBytes());
            } else if (format.equals("RGB") || format.equals("SGI")) {
                java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(512);
                header.putShort((short) 474).put((byte) 0).put((byte) 1).putShort((short) 3)
                        .putShort((short) width).putShort((short) height).putShort((short) 3).putInt(0).putInt(255);
                out.write(header.array());
                out.write(new byte[width * height * 3]);
            } else {
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height,
                        java.awt.image.BufferedImage.TYPE_INT_RGB);
                return javax.imageio.ImageIO.write(image, format, out);
            }
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * A shader program's stages: setting one at an index gives a new shader object of that kind
     * (the demos set its parameters), which the getter of that index gives back.
     */
    private static Object shader(EngineObject program, String op, String kind, Object[] args) {
        String key = kind + "#" + args[1];
        if (op.equals("set")) {
            try {
                program.props.put(key, create(Class.forName("com.calnedor.inventor.nodes.So" + kind)));
            } catch (ClassNotFoundException e) {
                program.props.put(key, create(null));
            }
        }
        return program.props.get(key);
    }

    /**
     * The values of the toolkit's own multiple-value fields (SoMFColor, SoMFBool), kept as a list
     * of one value (a float[] for a colour) per index, so that they can be read back; the field
     * tells of each change (see dispatch).
     */
    private static Object multipleValues(EngineObject field, String op, Object[] args, String ret) {
        @SuppressWarnings("unchecked")
        List<Object> values = (List<Object>) field.props.computeIfAbsent("Values", k -> new ArrayList<>());
        boolean hsv = op.contains("HSV");
        switch (op) {
        case "set1Value":
        case "set1HSVValue":
            put(values, (Integer) args[1], value(args, 2, hsv));
            return null;
        case "setValue":
        case "setHSVValue":
            values.clear();
            values.add(value(args, 1, hsv));
            return null;
        case "setValues":
            int start = (Integer) args[1];
            int num = (Integer) args[2];
            Object data = args[3];
            int per = data instanceof float[] && num > 0 ? ((float[]) data).length / num : 1;
            for (int i = 0; i < num; i++) {
                Object v = data instanceof Object[] ? copy(arrayOf(((Object[]) data)[i]))
                        : per > 1 ? java.util.Arrays.copyOfRange((float[]) data, i * per, (i + 1) * per)
                        : Array.get(data, i);
                put(values, start + i, v);
            }
            return null;
        case "getValueAt":
            int index = (Integer) args[1];
            Object v = index >= 0 && index < values.size() ? values.get(index) : null;
            if (v != null && args.length > 2 && args[2] != null && args[2].getClass().isArray()) {
                fill(args[2], v);
            }
            return v;
        case "getValues":
            if (ret.equals("[Z")) {
                boolean[] result = new boolean[Math.max(0, values.size() - (Integer) args[1])];
                for (int i = 0; i < result.length; i++) {
                    result[i] = Boolean.TRUE.equals(values.get((Integer) args[1] + i));
                }
                return result;
            }
            return null;
        default: // find
            for (int i = 0; i < values.size(); i++) {
                if (java.util.Objects.deepEquals(values.get(i), args[1])) {
                    return i;
                }
            }
            if (Boolean.TRUE.equals(args[2])) {
                values.add(copy(args[1]));
            }
            return -1;
        }
    }

    private static Object value(Object[] args, int first, boolean hsv) {
        Object v;
        if (args.length - first == 1) {
            v = copy(args[first]);
        } else {
            float[] f = new float[args.length - first];
            for (int i = 0; i < f.length; i++) {
                f[i] = ((Number) args[first + i]).floatValue();
            }
            v = f;
        }
        if (hsv && v instanceof float[] && ((float[]) v).length == 3) {
            float[] c = (float[]) v;
            java.awt.Color rgb = new java.awt.Color(java.awt.Color.HSBtoRGB(c[0], c[1], c[2]));
            v = rgb.getRGBColorComponents(null);
        }
        return v;
    }

    private static void put(List<Object> values, int index, Object value) {
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
    }

    /**
     * SoDB's reads: an input whose file exists gives a new, empty object of the type asked for
     * (the file is not parsed: the parser is part of the engine), once; any other read fails.
     */
    private static Object read(EngineObject input, String type, Object[] args) {
        Object file = input != null ? input.props.get("FileName") : null;
        if (file == null || !new File(file.toString()).isFile() || input.props.containsKey("AtEnd")) {
            return null;
        }
        // the whole file is read at once: the next read of this input is at its end
        input.props.put("AtEnd", true);
        long handle;
        try {
            handle = create(Class.forName(type));
        } catch (ClassNotFoundException e) {
            return null;
        }
        Object out = args[args.length - 1];
        if (out instanceof long[]) {
            ((long[]) out)[0] = handle;
            return Boolean.TRUE;
        }
        return handle;
    }

    /**
     * A converter's parameters from its command line: the input file is the last argument that is
     * not an option, the output (header file) the one after -o; other options are the engine's.
     */
    private static long converterParameters(String[] args) {
        long handle = create(SoConverterParameters.class);
        EngineObject params = objects.get(handle);
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i].equals("-o") && i + 1 < args.length) {
                params.props.put("HeaderFileName", args[++i]);
            } else if (!args[i].startsWith("-")) {
                params.props.put("InputFileName", args[i]);
            }
        }
        return handle;
    }

    /**
     * A conversion: without parameters or input file, the usage and CVT_INPUT_PARAMS_PROBLEM; an
     * input that is not a file, CVT_CANT_OPEN_INPUT_FILE; else CVT_NO_ERROR, the data itself not
     * being converted (that is the engine's work): no file is written.
     */
    private static int convertVolume(EngineObject params) {
        Object input = params != null ? params.props.get("InputFileName") : null;
        if (input == null) {
            System.err.println("Usage: converter [-o outputFile.ldm] inputFile");
            return SoConverter.ConverterErrors.CVT_INPUT_PARAMS_PROBLEM.getValue();
        }
        if (!new File(input.toString()).isFile()) {
            System.err.println("Cannot open input file " + input);
            return SoConverter.ConverterErrors.CVT_CANT_OPEN_INPUT_FILE.getValue();
        }
        Object output = params.props.getOrDefault("HeaderFileName",
                input.toString().replaceAll("\\.[^./]*$", "") + ".ldm");
        System.out.println("Converting " + input + " to " + output + ": no data converted (the engine's work)");
        return SoConverter.ConverterErrors.CVT_NO_ERROR.getValue();
    }

    /**
     * A copy of a node: a new engine object of its type and properties, whose fields take the
     * values of the original's (their connections are not copied), a group's children copied in
     * turn. What a node's Java class keeps outside its fields is not copied.
     */
    private static long copyNode(long handle) {
        EngineObject original = objects.get(handle);
        SoNode node = ObjectManager.getManagedObjectFor(SoNode.class, handle);
        if (original == null || node == null) {
            return 0L;
        }
        long copyHandle = create(original.type);
        EngineObject copy = objects.get(copyHandle);
        copy.props.putAll(original.props);
        SoNode copied = ObjectManager.getManagedObjectFor(SoNode.class, copyHandle);
        // the values that the engine keeps (those of the toolkit's own multiple-value fields)
        for (Map.Entry<String, Long> f : new ArrayList<>(original.fields.entrySet())) {
            EngineObject from = objects.get(f.getValue());
            EngineObject to = objects.get(field(copyHandle, f.getKey()));
            for (Map.Entry<String, Object> prop : from.props.entrySet()) {
                if (!prop.getKey().equals("container")) {
                    to.props.put(prop.getKey(),
                            prop.getValue() instanceof List ? new ArrayList<>((List<?>) prop.getValue()) : prop.getValue());
                }
            }
        }
        // the values that the Java fields keep
        for (java.lang.reflect.Field member : node.getClass().getFields()) {
            if (SoField.class.isAssignableFrom(member.getType()) && !Modifier.isStatic(member.getModifiers())) {
                try {
                    SoField from = (SoField) member.get(node);
                    SoField to = (SoField) member.get(copied);
                    if (from != null && to != null) {
                        to.connectFrom(from);
                        to.disconnect();
                    }
                } catch (IllegalAccessException e) {
                    // not a field of the node's own
                }
            }
        }
        for (Long child : new ArrayList<>(original.children)) {
            copy.children.add(copyNode(child));
        }
        return copyHandle;
    }

    private static Object children(EngineObject self, String op, Object[] args) {
        List<Long> list = self.children;
        switch (op) {
        case "addChild":
            list.add((Long) args[1]);
            return null;
        case "insertChild":
            list.add(Math.max(0, Math.min((Integer) args[2], list.size())), (Long) args[1]);
            return null;
        case "getChild":
            int i = (Integer) args[1];
            return i >= 0 && i < list.size() ? list.get(i) : 0L;
        case "getNumChildren":
            return list.size();
        case "findChild":
            return list.indexOf(args[1]);
        case "removeChild":
            int index = args[1] instanceof Integer ? (Integer) args[1] : list.indexOf(args[1]);
            if (index >= 0 && index < list.size()) {
                list.remove(index);
            }
            return null;
        case "replaceChild":
            int at = args[1] instanceof Integer ? (Integer) args[1] : list.indexOf(args[1]);
            if (at >= 0 && at < list.size()) {
                list.set(at, (Long) args[2]);
            }
            return null;
        default:
            list.clear();
            return null;
        }
    }

    private static Object set(EngineObject target, String property, Object[] args, int first) {
        int count = args.length - first;
        if (count == 1) {
            target.props.put(property, copy(args[first]));
        } else if (count > 1) {
            Object[] values = new Object[count];
            for (int i = 0; i < count; i++) {
                values[i] = copy(args[first + i]);
            }
            target.props.put(property, values);
        }
        return null;
    }

    private static Object get(EngineObject target, String property, Object[] args, int first, String ret) {
        Object value = target.props.get(property);
        Object out = args.length > first ? args[args.length - 1] : null;
        if (out != null && out.getClass().isArray()) {
            if (value == null) {
                return null;
            }
            fill(out, value);
            return ret.equals("Z") ? Boolean.TRUE : value;
        }
        if (value == null && ret.equals("J") && args.length == first) {
            value = create(null);
            target.props.put(property, value);
        }
        return value;
    }

    private static Object copy(Object value) {
        if (value != null && value.getClass().isArray()) {
            int n = Array.getLength(value);
            Object copy = Array.newInstance(value.getClass().getComponentType(), n);
            System.arraycopy(value, 0, copy, 0, n);
            return copy;
        }
        return value;
    }

    /**
     * The array that a value object (SbColor, SbVec3f...) keeps its components in, as its single
     * values give them (mesh demos: the colours of data mappings set as SbColor arrays), else the
     * value itself.
     */
    private static Object arrayOf(Object value) {
        if (value != null && !value.getClass().isArray()) {
            try {
                Object array = value.getClass().getField("array").get(value);
                if (array != null && array.getClass().isArray()) {
                    return array;
                }
            } catch (ReflectiveOperationException e) {
                // not a value object
            }
        }
        return value;
    }

    /** Copies a stored value into a caller's out array, element by element. */
    private static void fill(Object out, Object value) {
        int n = Array.getLength(out);
        if (value.getClass().isArray() && value.getClass().getComponentType().isPrimitive()) {
            for (int i = 0; i < n && i < Array.getLength(value); i++) {
                setElement(out, i, Array.get(value, i));
            }
        } else if (value instanceof Object[]) {
            Object[] values = (Object[]) value;
            for (int i = 0; i < n && i < values.length; i++) {
                setElement(out, i, values[i]);
            }
        } else if (n > 0) {
            setElement(out, 0, value);
        }
    }

    private static void setElement(Object array, int i, Object value) {
        Class<?> c = array.getClass().getComponentType();
        Object v = c.isPrimitive() ? convert(value, c.descriptorString()) : value;
        if (v != null && c.isInstance(v) || c.isPrimitive()) {
            Array.set(array, i, v);
        }
    }

    /** Converts a result to the JNI return type: numbers stay numbers of that type, other objects
     *  only where they fit. */
    private static Object convert(Object value, String ret) {
        if (ret.equals("V")) {
            return null;
        }
        if (value instanceof Boolean && !ret.equals("Z")) {
            value = ((Boolean) value) ? 1 : 0;
        }
        switch (ret) {
        case "Z":
            return value instanceof Boolean ? value : value instanceof Number && ((Number) value).doubleValue() != 0;
        case "C":
            return value instanceof Character ? value : (char) (value instanceof Number ? ((Number) value).intValue() : 0);
        case "B": return value instanceof Number ? ((Number) value).byteValue() : (byte) 0;
        case "S": return value instanceof Number ? ((Number) value).shortValue() : (short) 0;
        case "I": return value instanceof Number ? ((Number) value).intValue() : 0;
        case "J": return value instanceof Number ? ((Number) value).longValue() : 0L;
        case "F": return value instanceof Number ? ((Number) value).floatValue() : 0f;
        case "D": return value instanceof Number ? ((Number) value).doubleValue() : 0d;
        default:
            return value != null && value.getClass().descriptorString().equals(ret)
                    || ret.equals("Ljava/lang/Object;") ? value : null;
        }
    }
}
