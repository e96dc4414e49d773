package obvanix.mesh;

/**
 * @interface MbDeadCellFctorIjk
 * Interface for dead cells determination
 */
public interface MbDeadCellFctorIjk {
    /**
     * @function apply
     * @param [in] i the i index of the cell
     * @param [in] j the j index of the cell
     * @param [in] k the k index of the cell
     * @return this function return true if the corresponding cell is dead.
     *     It means that no information is provided at this cell.
     *
     * This interface is used in cell creation methods for structured grids.
     */
    boolean apply(int i, int j, int k);
}
