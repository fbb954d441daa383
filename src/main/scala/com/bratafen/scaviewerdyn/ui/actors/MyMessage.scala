/*
 * Defines an immutable message case class that wraps a single Akka ActorRef.
 */
package com.bratafen.scaviewerdyn.ui.actors

import akka.actor.ActorRef

case class MyMessage(sender: ActorRef)
