/*
 * Builds a chart view over the CSV files in one directory. apply lists every (file, column) pair
 * and wires the Chart button, which adds the selected pairs to listChartingInfo and calls draw.
 * draw re-reads each file and plots each pair as a time series thinned to about the Points count.
 * In dynamic mode a timer repeats draw every five seconds. draw uses mainPanel, so mainPanel has
 * to be set first.
 */
package com.bratafen.scaviewer.ui

import scala.swing._
import java.io.File
import java.nio.file.Files
import javax.swing.Timer
import org.jfree.chart.{ ChartFactory, ChartPanel }
import org.jfree.data.time.{ FixedMillisecond, TimeSeries, TimeSeriesCollection }

/** The dialog's content. */
object ScaCharting {
    var mainPanel: BoxPanel = null
    var listChartingInfo: List[(String, String)] = List.empty
    val tfSample = new TextField(5)
    val chartPanel = new ChartPanel(null)
    var path = ""
    val timer = new Timer(5000, _ => draw())

    /**
     * Splits on any line break, then each line on commas; the first row is the header.
     */
    def lines(file: String) = Files.readString(new File(path, file).toPath).split("\\R").map(_.split(","))

    def apply(_path: String, boolDyn: Boolean): Component = {
        path = _path
        // list() gives null for a missing directory, which becomes an empty list.
        val files = Option(new File(path).list()).toList.flatten.filter(_.endsWith(".csv")).sorted
        // Header cells after the first are offered, since the first column holds the time.
        val series = new ListView(for (f <- files; c <- lines(f).head.tail) yield (f, c))
        if (boolDyn) timer.start() else timer.stop()
        new BorderPanel {
            import BorderPanel.Position._
            layout(new FlowPanel(new Label("Points"), tfSample, Button("Chart") {
                // distinct stops repeated presses from adding duplicate series.
                listChartingInfo = (listChartingInfo ++ series.selection.items).distinct
                draw()
            })) = North
            layout(new ScrollPane(series)) = West
            layout(Component.wrap(chartPanel)) = Center
        }
    }

    def draw(): Unit = {
        val dataset = new TimeSeriesCollection()
        val rowsByFile = listChartingInfo.map(_._1).distinct.map(f => f -> lines(f)).toMap
        for ((file, column) <- listChartingInfo) {
            val rows = rowsByFile(file)
            val timeSeries = new TimeSeries(file + " " + column)
            // Keeps the first row of each group: with 5 data rows and Points 2, groups are
            // ceil(5/2)=3, so rows 1 and 4 remain.
            for (row <- rows.tail.grouped(math.ceil((rows.size - 1) / tfSample.text.toDouble).toInt max 1).map(_.head))
                // Column 0 is read as epoch milliseconds, and addOrUpdate lets a repeated
                // timestamp overwrite.
                timeSeries.addOrUpdate(new FixedMillisecond(row(0).toLong), row(rows.head.indexOf(column)).toDouble)
            dataset.addSeries(timeSeries)
        }
        chartPanel.setChart(ChartFactory.createTimeSeriesChart(null, null, null, dataset, true, true, false))
        mainPanel.revalidate()
        mainPanel.repaint()
    }
}
