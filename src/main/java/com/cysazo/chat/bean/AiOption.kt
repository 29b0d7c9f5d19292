/*
 * Holds the artist, style and system-prompt lists, each defaulting to empty.
 */
package com.cysazo.chat.bean

data class AiOption(
    val stableArtists: List<StableArtist> = mutableListOf(),
    val styleDetails: List<StyleDetail> = mutableListOf(),
    val systemPrompts: List<SystemPrompt> = mutableListOf()
)
