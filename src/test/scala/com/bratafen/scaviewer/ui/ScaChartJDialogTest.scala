/*
 * Writes a temporary workspace with one CSV and points system properties at it, then drives the
 * dialog through its Swing components. The first test checks sampling, series accumulation and
 * listing of a second directory. The second checks that dynamic mode picks up appended rows.
 */
package com.bratafen.scaviewer.ui

import java.awt.{ Component, Container }
import java.nio.file.Files
import javax.swing.{ JButton, JList }
import org.junit.Assert._
import org.junit.Test

class ScaChartJDialogTest {
    val workspace = Files.createTempDirectory("workspace")
    val csv = Files.createDirectories(workspace.resolve("p/logs")).resolve("a.csv")
    Files.writeString(csv, "t,x,y\n1,10,0\n2,20,0\n3,30,0\n4,40,0\n5,50,0\n")
    System.setProperty("workspace", workspace.toString)
    System.setProperty("root", ".")

    def all(c: Container = ScaChartJDialog.getContentPane): Seq[Component] =
        // Walks the component tree depth first, so the first JList or JButton found is used.
        c +: c.getComponents.toSeq.flatMap { case p: Container => all(p) }
    def list = all().collectFirst { case l: JList[_] => l }.get
    def dataset = ScaCharting.chartPanel.getChart.getXYPlot.getDataset
    def chart(index: Int) = {
        list.setSelectedIndex(index)
        all().collectFirst { case b: JButton => b }.get.doClick()
        dataset
    }

    @Test def chartsSampledSeries(): Unit = {
        ScaChartJDialog("p", false)
        assertEquals(("a.csv", "y"), list.getModel.getElementAt(1))
        ScaCharting.tfSample.text = "2"
        val d = chart(0)
        // Five rows sampled to 2 points keep t=1 and t=4.
        assertEquals(Seq(1.0 -> 10.0, 4.0 -> 40.0), (0 until d.getItemCount(0)).map(i => d.getXValue(0, i) -> d.getYValue(0, i)))
        // Selecting y adds a second series, because the earlier x series stays in the shared list.
        assertEquals(2, chart(1).getSeriesCount)
        Files.writeString(workspace.resolve("b.csv"), "t,z\n")
        ScaChartJDialog(" ", false)
        assertEquals(("b.csv", "z"), list.getModel.getElementAt(0))
    }

    @Test def dynamicModeRedraws(): Unit = {
        ScaChartJDialog("p", true)
        chart(0)
        Files.writeString(csv, Files.readString(csv) + "6,60,0\n")
        // Polls for up to 15 seconds, which covers several five-second timer ticks.
        for (_ <- 1 to 75 if dataset.getItemCount(0) < 6) Thread.sleep(200)
        assertEquals(6, dataset.getItemCount(0))
    }
}
