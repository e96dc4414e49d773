/*
 * Stand-in for the calnedor toolkit's SoCollisionManager (the toolkit's own class cannot be had):
 * it watches an object (a path) moved by a transform node and, each time the transform changes
 * while it is active, looks for the shapes of the scene that the object's bounding box meets. Each
 * shape the filter accepts and the object meets is given to the listeners, whose answer says
 * whether to go on to the next shape or to stop. The geometry is the engine's, whose bounding
 * boxes are empty here, so no collision is ever found and the listeners are not called.
 */
package com.calnedor.inventor.collision;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.actions.SoGetBoundingBoxAction;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoShape;
import com.calnedor.inventor.nodes.SoTransform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoCollisionManager {

    /** The answers of a listener. */
    public enum Resps implements IntegerValuedEnum {
        NEXT_PRIMITIVE, NEXT_SHAPE, ABORT;

        public int getValue() {
            return ordinal();
        }
    }

    /** A colliding primitive: the path to its shape. */
    public static class CollidingPrimitive {
        public final SoPath path;

        CollidingPrimitive(SoPath path) {
            this.path = path;
        }
    }

    public interface CollisionListener {
        /** Called for a collision of the object (first) with a shape of the scene; returns a Resps value. */
        int collide(CollidingPrimitive object, CollidingPrimitive scene);
    }

    public interface Filter {
        /** Whether the object (first path) is to be tested against that shape of the scene. */
        boolean accept(SoPath object, SoPath scene);
    }

    private final SoNode scene;
    private final List<CollisionListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable onMove = this::transformChanged;
    private SoPath object;
    private SoTransform transform;
    private Filter filter;
    private boolean active = true;
    private boolean gluing = true;
    private int gluingLevel = 1;
    private boolean objectBBoxOnly;
    private boolean sceneBBoxOnly;
    private boolean checking;

    public SoCollisionManager(SoPath object, SoNode scene, SoTransform transform) {
        this.object = object;
        this.scene = scene;
        setTransform(transform);
    }

    public void activate(boolean on) {
        active = on;
    }

    public void addCollisionListener(CollisionListener listener) {
        listeners.add(listener);
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /** Whether a colliding object is kept against the shape it meets (a matter of the engine's motion). */
    public void setGluing(boolean gluing) {
        this.gluing = gluing;
    }

    public void setGluingLevel(int level) {
        gluingLevel = level;
    }

    public void setObjectBBoxOnly(boolean on) {
        objectBBoxOnly = on;
    }

    public void setSceneBBoxOnly(boolean on) {
        sceneBBoxOnly = on;
    }

    public void setObject(SoPath object) {
        this.object = object;
    }

    public void setTransform(SoTransform transform) {
        if (this.transform != null) {
            this.transform.removeAuditor(onMove);
        }
        this.transform = transform;
        if (transform != null) {
            transform.addAuditor(onMove);
        }
    }

    private void transformChanged() {
        if (!active || checking || object == null || scene == null || listeners.isEmpty()) {
            return;
        }
        checking = true;
        try {
            checkCollisions();
        } finally {
            checking = false;
        }
    }

    private void checkCollisions() {
        SoNode objectNode = object.regular.getTail();
        SbBox3f objectBox = boundingBox(objectNode);
        SoSearchAction search = new SoSearchAction();
        search.setNodeClass(SoShape.class);
        search.setInterest(SoSearchAction.Interests.ALL);
        search.apply(scene);
        for (SoPath shapePath : search.getPaths()) {
            if (shapePath.regular.containsNode(objectNode) || filter != null && !filter.accept(object, shapePath)) {
                continue;
            }
            if (!meet(objectBox, boundingBox(shapePath.regular.getTail()))) {
                continue;
            }
            for (CollisionListener listener : listeners) {
                int answer = listener.collide(new CollidingPrimitive(object), new CollidingPrimitive(shapePath));
                if (answer == Resps.ABORT.getValue()) {
                    return;
                }
            }
        }
    }

    private static SbBox3f boundingBox(SoNode node) {
        SoGetBoundingBoxAction action = new SoGetBoundingBoxAction(new SbViewportRegion());
        action.apply(node);
        return action.getBoundingBox();
    }

    /** Whether two boxes, neither empty, overlap. */
    private static boolean meet(SbBox3f a, SbBox3f b) {
        for (int i = 0; i < 3; i++) {
            if (a.array[i] > a.array[i + 3] || b.array[i] > b.array[i + 3]
                    || a.array[i] > b.array[i + 3] || b.array[i] > a.array[i + 3]) {
                return false;
            }
        }
        return true;
    }
}
