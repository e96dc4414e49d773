package obvanix.mesh;

/**
 * @interface MbDeadCellFctorIj
 * Interface for dead cells determination
 */
public interface MbDeadCellFctorIj {
    /**
     * Returns true when the cell at (i, j) is dead, meaning it carries no information.
     */
    boolean apply(int i, int j);
}
