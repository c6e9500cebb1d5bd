// Stand-in for Glide's EngineJobListener and EngineResource.ResourceListener, which Glide keeps
// package-private.
package com.bumptech.glide.load.engine

interface EngineListener
