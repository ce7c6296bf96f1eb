package es.obrirex.player

/** The tracks a player plays, by URL (or content/file URI), in order. */
data class PlayerConfig(val urls: List<String>)
