/*
 * A single shared dialog whose apply call reads chart settings from
 * root/config/scaChart.properties, sizes itself to the screen, resets ScaCharting's shared state
 * and adds the panel that ScaCharting builds for a workspace path. It then installs an empty
 * time-series chart and shows the dialog without blocking. Each call overwrites boolDyn and
 * currentProject and replaces the content pane.
 */
package com.bratafen.scaviewer.ui

import scala.swing._
import java.io._

import java.awt.{ Toolkit, Dimension }
import java.util.Properties
import org.jfree.chart._

import javax.swing.JDialog

object ScaChartJDialog extends JDialog {
    var boolDyn = false
    var currentProject = ""
    def apply(_currentProject: String, _boolDyn:Boolean) {
        
      
        currentProject = _currentProject
        boolDyn = _boolDyn
        var boolShowHtml = false
        val workspace = System.getProperty("workspace")
        val dir = System.getProperty("root") + java.io.File.separator + "config"
        //Open the file: TO ADJUST
        val f: File = new File(dir + java.io.File.separator + "scaChart.properties")
        println("dir=" + dir)
        val tmpProps = new Properties()
        // A missing or unreadable file only prints a stack trace, so tmpProps stays empty and
        // every lookup falls back to its default, such as "300" sampling points.
        try {
            scala.util.Using.resource(new FileInputStream(f))(tmpProps.load)
        } catch {
            case ex: FileNotFoundException => { ex.printStackTrace() }
            case ex: IOException => { ex.printStackTrace() }
        }
        var sep = tmpProps.getProperty("scaviewer.prefixscenario")
        sep = tmpProps.getProperty("timeseries.nameTimeSeries.separator", ":_:")
        val initialTitle = "ScaChart : Charting TimeSeries in CSV Files " + Version.version
        val mainPanel = new BoxPanel(Orientation.Vertical)
        setContentPane(mainPanel.peer)
        setTitle(initialTitle)
        setModal(false)

        val toolkit = Toolkit.getDefaultToolkit();

        // A 1920x1080 screen gives a 1890x1030 dialog.
        val mySize = new Dimension(toolkit.getScreenSize().width - 30,
            toolkit.getScreenSize().height - 50)
        setSize(mySize)
        setPreferredSize(mySize)

        setResizable(true)

        // The panel and chart list are reset before ScaCharting(path, boolDyn) runs.
        ScaCharting.mainPanel = mainPanel

        ScaCharting.listChartingInfo = List.empty
        ScaCharting.tfSample.text = tmpProps.getProperty("scaviewer.sampling.nbPoints", "300")
        // Project "demo" gives workspace/demo/logs, while a blank or whitespace-only name uses the
        // workspace itself.
        var path = if (currentProject.trim().length() > 0) {
            System.getProperty("workspace") + java.io.File.separator + currentProject + java.io.File.separator + "logs"
        } else {
            System.getProperty("workspace")
        }

        mainPanel.contents += ScaCharting(path, boolDyn)

        // The chart has no title, axis labels or dataset, shows no legend, and enables tooltips
        // and URLs.
        ScaCharting.chartPanel.setChart(ChartFactory.createTimeSeriesChart(
            null, null, null, null, false, true, true));

        mainPanel.visible = false
        mainPanel.visible = true
        setAlwaysOnTop(false)
        setVisible(true)
        repaint()

    }
}
