package service;

/** Client side of the home app's settings service. */
public interface PhotoSource {
}
