// Stand-in for Forge 47 (not Forge): posted on a mod's bus when the registries are filled.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
