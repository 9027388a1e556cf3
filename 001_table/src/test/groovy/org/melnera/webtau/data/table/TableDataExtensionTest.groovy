/*
 * Tests that a pipe-joined header followed by a closure of pipe-joined lines builds a table's
 * header and rows.
 */
package org.melnera.webtau.data.table

import org.junit.jupiter.api.Test

import static org.junit.jupiter.api.Assertions.assertThrows

class TableDataExtensionTest {
    @Test
    void "builds the header and rows of a table"() {
        def table = ["Name" | "Price" | "Unit"] {
            "apple" | "pear" | "kg"
            ______________________
            10 | 2.5 | 3
            "plum" | 4 | "box"
        }

        assert table.header == ["Name", "Price", "Unit"]
        // The underscore line adds no row, and mixed value types stay as written.
        assert table.rows == [["apple", "pear", "kg"], [10, 2.5, 3], ["plum", 4, "box"]]
    }

    @Test
    void "an unknown name fails and the next table holds only its own rows"() {
        assertThrows(MissingPropertyException) { ["A" | "B"] { "x" | "y"; unknown | 1 } }

        // A fresh table after the failure holds just its own row.
        assert (["A" | "B"] { 1 | 2 }).rows == [[1, 2]]
    }
}
