/*
 * Part of the stand-in for the calnedor toolkit's node kits SoShapeKit and SoAppearanceKit, whose
 * own classes cannot be had: a kit's parts, kept in the kit's engine object (so that every Java
 * object of the kit sees them) and as its children, in the order of the kit's catalog. A part
 * name is a catalog name, a path through sub-kits ("appearance.material"), or the name of a part
 * of a sub-kit ("material" in a shape kit).
 */
package com.calnedor.inventor.nodekits;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.nodes.SoNode;

final class KitParts {

    /** A part of a kit's catalog: its name, the class its node must be, the class made for it. */
    static final class Part {
        final String name;
        final String type;
        final String defaultType;

        Part(String name, String type, String defaultType) {
            this.name = name;
            this.type = "com.calnedor.inventor." + type;
            this.defaultType = "com.calnedor.inventor." + defaultType;
        }

        Part(String name, String type) {
            this(name, type, type);
        }
    }

    private KitParts() {}

    static boolean setPart(SoBaseKit kit, Part[] catalog, String name, SoNode node) {
        int dot = name.indexOf('.');
        Part part = find(catalog, dot < 0 ? name : name.substring(0, dot));
        if (dot >= 0 || part == null) {
            String rest = dot < 0 ? name : name.substring(dot + 1);
            SoBaseKit sub = subKit(kit, catalog, dot < 0 ? null : name.substring(0, dot), rest, true);
            return sub != null && sub.setPart(rest, node);
        }
        if (node != null && !isA(node, part.type)) {
            return false;
        }
        NativeStandIn.EngineObject o = NativeStandIn.object(kit.getNativeResourceHandle());
        synchronized (NativeStandIn.class) {
            if (node == null) {
                o.props.remove(key(part));
            } else {
                o.props.put(key(part), node.getNativeResourceHandle());
            }
            o.children.clear();
            for (Part p : catalog) {
                Object handle = o.props.get(key(p));
                if (handle instanceof Long) {
                    o.children.add((Long) handle);
                }
            }
        }
        kit.notifyAuditors();
        return true;
    }

    static SoNode getPart(SoBaseKit kit, Part[] catalog, String name, boolean makeIfNeeded) {
        int dot = name.indexOf('.');
        Part part = find(catalog, dot < 0 ? name : name.substring(0, dot));
        if (dot >= 0 || part == null) {
            String rest = dot < 0 ? name : name.substring(dot + 1);
            SoBaseKit sub = subKit(kit, catalog, dot < 0 ? null : name.substring(0, dot), rest, makeIfNeeded);
            return sub != null ? sub.getPart(rest, makeIfNeeded) : null;
        }
        Object handle = NativeStandIn.object(kit.getNativeResourceHandle()).props.get(key(part));
        if (handle instanceof Long) {
            return ObjectManager.getManagedObjectFor(SoNode.class, (Long) handle);
        }
        if (!makeIfNeeded) {
            return null;
        }
        SoNode node = make(part.defaultType);
        return node != null && setPart(kit, catalog, part.name, node) ? node : null;
    }

    /**
     * The sub-kit named subName, or, with no name, the sub-kit whose catalog holds the part
     * rest; made if needed and asked for.
     */
    private static SoBaseKit subKit(SoBaseKit kit, Part[] catalog, String subName, String rest, boolean make) {
        for (Part p : catalog) {
            Class<?> type = load(p.type);
            if (type == null || !SoBaseKit.class.isAssignableFrom(type)) {
                continue;
            }
            if (subName != null ? p.name.equals(subName) : find(catalogOf(type), rest) != null) {
                SoNode sub = getPart(kit, catalog, p.name, make);
                return sub instanceof SoBaseKit ? (SoBaseKit) sub : null;
            }
        }
        return null;
    }

    private static Part[] catalogOf(Class<?> kitClass) {
        if (kitClass == SoAppearanceKit.class) {
            return SoAppearanceKit.CATALOG;
        }
        if (kitClass == SoShapeKit.class) {
            return SoShapeKit.CATALOG;
        }
        return new Part[0];
    }

    private static Part find(Part[] catalog, String name) {
        for (Part p : catalog) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    private static String key(Part part) {
        return "Part." + part.name;
    }

    private static boolean isA(SoNode node, String type) {
        Class<?> c = load(type);
        return c == null || c.isInstance(node);
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static SoNode make(String type) {
        Class<?> c = load(type);
        try {
            return c != null ? (SoNode) c.getConstructor().newInstance() : null;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
