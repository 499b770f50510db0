package uk.co.welvalia.chrisc.hexigent;

/**
 * The place of one cell of the board on screen. The hexagons are flat-topped and stand in upright
 * columns, i from the left, j from the top; every odd column sits half a cell lower. The board
 * starts at the screen's top-left corner.
 */
public class HexGridCell {

	/**
	 * The six neighbours in order round the ring, clockwise from the one above: above, upper right,
	 * lower right, below, lower left, upper left. A side neighbour's row depends on whether the
	 * column is even (higher) or odd (lower).
	 */
	private static final int[] NEIGHBOR_DI = { 0, 1, 1, 0, -1, -1 };
	private static final int[][] NEIGHBOR_DJ = { { -1, -1, 0, 1, 0, -1 },
			{ -1, 0, 1, 1, 1, 0 } };

	private final float mRadius;
	// The distance between a hexagon's flat top and bottom, and so between rows.
	private final float mHeight;

	private int mIndexI;
	private int mIndexJ;

	public HexGridCell(final int radius) {
		mRadius = radius;
		mHeight = (float) Math.sqrt(3) * radius;
	}

	public void setCellIndex(final int i, final int j) {
		mIndexI = i;
		mIndexJ = j;
	}

	public int getIndexI() {
		return mIndexI;
	}

	public int getIndexJ() {
		return mIndexJ;
	}

	public int getCenterX() {
		return Math.round(centerX(mIndexI));
	}

	public int getCenterY() {
		return Math.round(centerY(mIndexI, mIndexJ));
	}

	public int getNeighborI(final int k) {
		return mIndexI + NEIGHBOR_DI[k];
	}

	public int getNeighborJ(final int k) {
		return mIndexJ + NEIGHBOR_DJ[Math.floorMod(mIndexI, 2)][k];
	}

	/**
	 * Picks the cell whose hexagon holds the point, the one with the nearest centre. Only the two
	 * columns whose centres lie either side of x can hold it, and in each only the row whose band
	 * holds y. A point off the board gives indices outside it, negative to its left or above it.
	 */
	public void setCellByPoint(final int x, final int y) {
		final int left = (int) Math.floor((x - mRadius) / (mRadius * 1.5f));
		float nearest = Float.MAX_VALUE;
		for (int i = left; i <= left + 1; i++) {
			final int j = (int) Math.floor(y / mHeight - Math.floorMod(i, 2) * 0.5f);
			final float dx = x - centerX(i);
			final float dy = y - centerY(i, j);
			final float distance = dx * dx + dy * dy;
			if (distance < nearest) {
				nearest = distance;
				setCellIndex(i, j);
			}
		}
	}

	private float centerX(final int i) {
		return mRadius + i * mRadius * 1.5f;
	}

	private float centerY(final int i, final int j) {
		return mHeight * (j + 0.5f + Math.floorMod(i, 2) * 0.5f);
	}
}
