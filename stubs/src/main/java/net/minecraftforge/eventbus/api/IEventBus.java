// Stand-in for Forge 47 (not Forge): an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	/** Registers a class's static, or an object's own, @SubscribeEvent methods. */
	void register(Object target);

	/** Calls each registered method whose parameter type takes the event. */
	void post(Event event);
}
