package obvanix.mesh;

/**
 * @interface MbScalarFunctor
 * Interface to attach values to the nodes coordinates :
 * given coordinates, this function return a value which will be attach to this node
 */
interface MbScalarFunctor {
    double apply(double x, double y, double z);
}
