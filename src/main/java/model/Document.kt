package model

/** A document of the store, as the local cache knows it. */
interface Document
