package rating

/** How helpful a tool was. */
typealias RateOption = app.briralin.bookmark.RateOption
