/*
 * Keeps a header fixed at construction and appends one row per addRow call, each collected from a
 * stream.
 */
package org.melnera.webtau.data.table

import java.util.stream.Stream

class TableData {
    final List<Object> header
    final List<List<Object>> rows = []

    TableData(Stream<Object> header) {
        this.header = header.toList()
    }

    void addRow(Stream<Object> values) {
        rows.add(values.toList())
    }
}
