// Builds a two-row price table, then prints header and rows.
def table = ["Fruit" | "Price" | "Stock"] {
    "apple" | 1.5 | 40
    ___________________
    "pear" | 2 | 12
}

println table.header
table.rows.each { println it }
