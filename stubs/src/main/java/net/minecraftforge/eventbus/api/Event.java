// Stand-in for Forge 47 (not Forge): an event posted on a bus.
package net.minecraftforge.eventbus.api;

public class Event {
}
