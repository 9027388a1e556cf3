/*
 * Lets a table be written as a pipe-separated header followed by a closure of pipe-separated rows,
 * producing a TableData. Calling the header list with a closure runs it under a category whose or
 * methods record rows in a per-thread list. Those rows are then added in the order they were
 * started, and the list is cleared even on failure.
 */
package org.melnera.webtau.data.table

class TableDataExtension {
    /**
     * Per thread, so builds running on different threads keep separate row lists.
     */
    private static ThreadLocal<List<RowValues>> rows = new ThreadLocal<>()

    static ArrayList or(String columnNameA, String columnNameB) {
        return [columnNameA, columnNameB]
    }

    static ArrayList or(ArrayList header, String columnName) {
        header.add(columnName)
        return header
    }

    static TableData call(ArrayList header, Closure tableDataCode) {
        try {
            // Flatten lets nested header lists contribute their column names.
            def tableData = new TableData(header.flatten().stream())
            rows.set(new ArrayList<>())

            use(TableBuildCategory) {
                // Cloning leaves the caller's closure untouched when its delegate and strategy are
                // set.
                Closure tableDataCodeToRun = tableDataCode.clone() as Closure
                tableDataCodeToRun.delegate = new TableBuildDelegate()
                tableDataCodeToRun.resolveStrategy = Closure.OWNER_FIRST
                tableDataCodeToRun.call()
            }

            rows.get().each {
                tableData.addRow(it.values.stream())
            }

            return tableData
        } finally {
            // Clearing here keeps rows from leaking into a later build on this thread.
            rows.remove()
        }
    }

    static class RowValues {
        private List<Object> values

        RowValues(Object a, Object b) {
            values = []
            values.add(a)
            values.add(b)
        }

        Object or(Object o) {
            values.add(o)
            return this
        }
    }

    static class TableBuildDelegate {
        @Override
        Object getProperty(String name) {
            // underscore-only names such as ___ resolve to themselves
            if (name =~ '^__+$') {
                return name
            }

            return super.getProperty(name)
        }
    }

    static class TableBuildCategory {
        static Object or(Number a, Number b) {
            addRow(new RowValues(a, b))
        }

        static Object or(String a, String b) {
            addRow(new RowValues(a, b))
        }

        static Object or(Object a, Object b) {
            addRow(new RowValues(a, b))
        }

        private static RowValues addRow(RowValues rowValues) {
            rows.get().add(rowValues)
            return rowValues
        }
    }
}
