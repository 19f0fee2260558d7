/*
 * Serves two roles on one owner object, whose type depends on the role. As a zzv logging sink, it
 * picks a ConfigStore logger by zzs level and by where the message came from, then forwards the
 * message and its arguments. As a task Continuation, it turns an instance-id RPC response Bundle
 * into a token string or an IOException.
 */
package app.events;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.List;

import instanceid.InstanceIdRpc;

public final class InstanceIdContinuation implements Continuation, zzv {

    public final Object owner;

    @Override // com.google.android.gms.internal.measurement.zzv
    public final void zza(zzs level, String message, List args, boolean serviceSide, boolean external) {

        LevelLogger logger;

        // By ordinal: 0 logs at debug, 1 at the error loggers, 3 at verbose, 4 at the warning
        // loggers, and any other ordinal, including 2, at info.
        switch (level.ordinal()) {
            case 0:
                logger = ((ConfigStore) this.owner).getLogger().debug;
                break;
            case 1:
                // serviceSide is checked first, so a message flagged both service-side and
                // external goes to the service logger.
                if (serviceSide) {
                    logger = ((ConfigStore) this.owner).getLogger().serviceError;
                } else if (!external) {
                    logger = ((ConfigStore) this.owner).getLogger().internalError;
                } else {
                    logger = ((ConfigStore) this.owner).getLogger().error;
                }
                break;
            case 3:
                logger = ((ConfigStore) this.owner).getLogger().verbose;
                break;
            case 4:
                if (serviceSide) {
                    logger = ((ConfigStore) this.owner).getLogger().serviceWarning;
                } else if (!external) {
                    logger = ((ConfigStore) this.owner).getLogger().internalWarning;
                } else {
                    logger = ((ConfigStore) this.owner).getLogger().warning;
                }
                break;
            default:
                logger = ((ConfigStore) this.owner).getLogger().info;
                break;
        }
        // Only one to three arguments are forwarded; with none or more than three, only the
        // message is logged and the arguments are dropped.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.log(message);
                    return;
                } else {
                    logger.log(message, args.get(0), args.get(1), args.get(2));
                    return;
                }
            }
            logger.log(message, args.get(0), args.get(1));
            return;
        }
        logger.log(message, args.get(0));
    }

    public InstanceIdContinuation(Object obj) {
        this.owner = obj;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws IOException {
        ((InstanceIdRpc) this.owner).getClass();
        // getResult rethrows an IOException the task failed with; a null result is treated as an
        // unavailable service.
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = bundle.getString("registration_id");
        // Response keys are tried in order: registration_id, then unregistered, then error, so the
        // first one present decides the result.
        if (string != null) {
            return string;
        }
        String unregistered = bundle.getString("unregistered");
        if (unregistered != null) {
            return unregistered;
        }
        String error = bundle.getString("error");
        // The "RST" error code is reported as INSTANCE_ID_RESET; any other error string becomes
        // the exception message unchanged.
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        }
        String valueOf = String.valueOf(bundle);
        // Capacity 21 is the length of "Unexpected response: ", so the builder holds the whole
        // text without growing.
        StringBuilder message = new StringBuilder(valueOf.length() + 21);
        message.append("Unexpected response: ");
        message.append(valueOf);
        Log.w("FirebaseInstanceId", message.toString(), new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
