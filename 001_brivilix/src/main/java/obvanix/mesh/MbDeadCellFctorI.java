package obvanix.mesh;

/**
 * @interface MbDeadCellFctorI
 * Interface for dead cells determination
 */
public interface MbDeadCellFctorI {
    /**
     * Returns true when the cell at this 1D index is dead, meaning it carries no information.
     */
    boolean apply(int index);
}
