/*
 * Scores a QR code module matrix with four penalty rules, each a separate static method that
 * returns an int. One method adds the run rule over rows and columns, and b, c and d score equal
 * 2x2 blocks, finder-like sequences and the balance of modules equal to 1. A further overload
 * tells whether one of eight mask patterns selects a given module. Two private helpers check that
 * the stretches next to a finder-like sequence hold no 1. No state is kept between calls, and the
 * matrix is read through its backing array without being changed.
 */
package com.google.zxing.g.c;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Penalty rules used to pick the best mask pattern for a QR code matrix.
 */
final class e {
    /**
     * Adds the run rule for both directions: the aligned pass walks array rows and the other walks
     * columns.
     */
    static int a(ByteMatrix matrix) {
        return a(matrix, true) + a(matrix, false);
    }

    // Penalizes runs of five or more equal modules in rows or columns.
    private static int a(ByteMatrix matrix, boolean aligned) {
        // Swapping the dimensions lets one loop serve both directions. When aligned, i walks rows
        // and j walks along a row; otherwise the roles flip.
        int width = aligned ? matrix.getHeight() : matrix.getWidth();
        int height = aligned ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        int penalty = 0;

        for (int i = 0; i < width; i++) {
            // Reset for each line, so a run never spans two rows or columns.
            byte lastValue = -1;
            int repeatCount = 0;

            for (int j = 0; j < height; j++) {
                byte value = aligned ? array[i][j] : array[j][i];
                if (value == lastValue) {
                    repeatCount++;
                } else {
                    if (repeatCount >= 5) {
                        // A run of n equal modules scores n - 2. For example, a run of 7 adds 5,
                        // and a run of 4 adds nothing.
                        penalty += repeatCount - 5 + 3;
                    }
                    lastValue = value;
                    repeatCount = 1;
                }
            }
            // Closes a run that reaches the end of the line, which the else branch above never
            // sees.
            if (repeatCount >= 5) {
                penalty += repeatCount - 5 + 3;
            }
        }
        return penalty;
    }

    // Returns whether the given mask pattern flips the module at (x, y).
    static boolean a(int pattern, int x, int y) {
        int result;
        switch (pattern) {
            case 0:
                result = (y + x) & 1;
                break;
            case 1:
                result = y & 1;
                break;
            case 2:
                result = x % 3;
                break;
            case 3:
                result = (y + x) % 3;
                break;
            case 4:
                result = ((y / 2) + (x / 3)) & 1;
                break;
            case 5:
                int product = y * x;
                result = (product % 3) + (product & 1);
                break;
            case 6:
                product = y * x;
                result = (((product & 1) + (product % 3)) & 1);
                break;
            case 7:
                result = (((y * x) % 3) + ((y + x) & 1)) & 1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + pattern);
        }
        return result == 0;
    }

    /**
     * True when row holds no 1 in [start, end). Indices outside the row are skipped, so a range
     * running past an edge counts as clear.
     */
    private static boolean a(byte[] row, int start, int end) {
        boolean clear = true;
        for (int i = start; i < end; i++) {
            if (i >= 0 && i < row.length && row[i] == 1) {
                clear = false;
                break;
            }
        }
        return clear;
    }

    /**
     * Column form of the check above: it scans column x over rows start to end - 1, skipping rows
     * outside the array.
     */
    private static boolean a(byte[][] array, int x, int start, int end) {
        boolean clear = true;
        for (int i = start; i < end; i++) {
            if (i >= 0 && i < array.length) {
                int value = array[i][x];
                if (value == 1) {
                    clear = false;
                    break;
                }
            }
        }
        return clear;
    }

    // Penalizes 2x2 blocks of equal modules.
    static int b(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        for (int i = 0; i < height - 1; i++) {
            for (int j = 0; j < width - 1; j++) {
                byte value = array[i][j];
                if (value == array[i][j + 1] &&
                        value == array[i + 1][j] &&
                        value == array[i + 1][j + 1]) {
                    penalty++;
                }
            }
        }
        return penalty * 3;
    }

    // Penalizes 1:1:3:1:1 finder-like patterns with four clear modules on one side.
    static int c(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                byte[] row = array[i];
                // j + 6 < width keeps the seven-module window inside the row. The four clear
                // modules may lie before it (j - 4 to j - 1) or after it (j + 7 to j + 10).
                if (j + 6 < width
                        &&
                        row[j] == 1
                        &&
                        row[j + 1] == 0
                        &&
                        row[j + 2] == 1
                        &&
                        row[j + 3] == 1
                        &&
                        row[j + 4] == 1
                        &&
                        row[j + 5] == 0
                        &&
                        row[j + 6] == 1
                                && (
                                a(row, j - 4, j)
                                        || a(row, j + 7, j + 11))) {
                    penalty++;
                }
                // Same test down column j, with i + 6 < height bounding the window.
                if (i + 6 < height
                        &&
                        array[i][j] == 1
                        &&
                        array[i + 1][j] == 0
                        &&
                        array[i + 2][j] == 1
                        &&
                        array[i + 3][j] == 1
                        &&
                        array[i + 4][j] == 1
                        &&
                        array[i + 5][j] == 0
                        &&
                        array[i + 6][j] == 1
                                && (
                                a(array, j, i - 4, i)
                                        || a(array, j, i + 7, i + 11))) {
                    penalty++;
                }
            }
        }
        return penalty * 40;
    }

    // Penalizes deviation of the dark module ratio from 50%.
    static int d(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;
        for (int i = 0; i < height; i++) {
            byte[] row = array[i];
            for (int j = 0; j < width; j++) {
                if (row[j] == 1) {
                    count++;
                }
            }
        }
        // total must be non-zero, because it is the divisor below.
        int total = matrix.getHeight() * matrix.getWidth();
        // Integer math counts whole 5% steps away from half. Example: with 441 modules and 260
        // equal to 1, |520 - 441| = 79, 790 / 441 = 1, and the method returns 10.
        int penalty = Math.abs((count << 1) - total) * 10 / total;
        return penalty * 10;
    }
}
