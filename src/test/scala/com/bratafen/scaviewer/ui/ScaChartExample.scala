/*
 * Opens the chart dialog, taking the project from the first argument and dynamic mode from a
 * second "true".
 */
package com.bratafen.scaviewer.ui

/** Example start: ScaChartExample [project [true]]. */
object ScaChartExample {
    def main(args: Array[String]): Unit = {
        ScaChartJDialog(args.headOption.getOrElse(""), args.lift(1).contains("true"))
        ScaChartJDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE)
    }
}
