package o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import u.CameraAccessError;

/** Gives the ids of the device's cameras and the camera for an id. */
public abstract class CameraFactory {
    public final List<String> cameraIds;

    protected CameraFactory(Collection<String> cameraIds) {
        this.cameraIds = new ArrayList<>(cameraIds);
    }

    public abstract Object getCamera(String id) throws CameraAccessError;
}
