/*
 * Wraps a native transform-separator group node; both public constructors get a native handle and
 * pass it to the protected constructor.
 */
package com.calnedor.inventor.nodes;

public class SoTransformSeparator extends SoGroup
{
    private native static long ctorImpl();

    private native static long ctorImpl1(int numNodes);

    protected SoTransformSeparator(ConstructorCommand ignored, long objectHandle)
    {
        super(ignored, objectHandle);
        initializeFields();

    }

    static native String getClassTypeId();
    public SoTransformSeparator()
    {
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }

    /**
     * The int goes unchanged to ctorImpl1 as numNodes.
     */
    public SoTransformSeparator(final int i)
    {
        this(ConstructorCommand.CreateInstance, ctorImpl1(i));
    }

}
