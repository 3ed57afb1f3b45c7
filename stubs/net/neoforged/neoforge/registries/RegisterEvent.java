// Stand-in for NeoForge's RegisterEvent: fired once on the mod bus by the host to bind registered entries.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {}
