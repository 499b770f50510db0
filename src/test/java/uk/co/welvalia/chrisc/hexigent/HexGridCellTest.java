/*
 * Checks HexGridCell's geometry at radius 31 on a 7 x 9 board: each centre maps back to its own
 * cell, each neighbour lies one row spacing away at its clockwise angle, and points left of or
 * above the board give negative indices.
 */
package uk.co.welvalia.chrisc.hexigent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HexGridCellTest {
	private final HexGridCell cell = new HexGridCell(31);

	@Test
	public void eachCentreMapsBackToItsCell() {
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 9; j++) {
				cell.setCellIndex(i, j);
				cell.setCellByPoint(cell.getCenterX(), cell.getCenterY());
				assertEquals(i, cell.getIndexI());
				assertEquals(j, cell.getIndexJ());
			}
		}
	}

	@Test
	public void theNeighboursGoRoundClockwiseFromTheOneAboveOneCellAway() {
		// Both an even and an odd column are tried, since a side neighbour's row depends on the
		// column's parity.
		for (final int i : new int[] { 2, 3 }) {
			cell.setCellIndex(i, 4);
			final int x = cell.getCenterX(), y = cell.getCenterY();
			final int[][] ring = new int[6][2];
			for (int k = 0; k < 6; k++) {
				ring[k] = new int[] { cell.getNeighborI(k), cell.getNeighborJ(k) };
			}
			for (int k = 0; k < 6; k++) {
				cell.setCellIndex(ring[k][0], ring[k][1]);
				final int dx = cell.getCenterX() - x, dy = cell.getCenterY() - y;
				// Neighbouring centres lie sqrt(3) x 31, about 53.7, apart; 1.5 allows for both
				// centres being rounded to whole pixels.
				assertEquals(31 * Math.sqrt(3), Math.hypot(dx, dy), 1.5);
				// the angle clockwise from straight up on screen, where y grows downwards
				assertEquals(60 * k, (Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360, 1.5);
			}
		}
	}

	@Test
	public void aPointLeftOfOrAboveTheBoardHasANegativeIndex() {
		cell.setCellByPoint(-3, 100);
		assertTrue(cell.getIndexI() < 0);
		cell.setCellByPoint(100, -3);
		assertTrue(cell.getIndexJ() < 0);
	}
}
