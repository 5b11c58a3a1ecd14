package app.session

import app.feedback.FeedbackSyncUseCase

/** The FeedbackSyncUseCase that AppModule.feedbackSyncUseCase binds. */
class FeedbackSyncUseCaseImpl : FeedbackSyncUseCase
